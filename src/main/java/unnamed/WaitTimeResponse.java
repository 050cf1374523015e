/*
 * Reads one JSON object from a Reader and returns its nextRequestWaitMillis value wrapped in a
 * SimpleWaitTimeResponse, skipping every other field.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class WaitTimeResponse {
    public abstract long getNextRequestWaitMillis();
    /**
     * Returns at the first matching field; if the object ends without one, it throws IOException.
     * A string value that is not a number throws NumberFormatException instead. The finally block
     * closes the JsonReader, which also closes the input Reader.
     */
    public static WaitTimeResponse parse(Reader input) throws IOException {
        JsonReader reader = new JsonReader(input);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    // The value may be sent either as a JSON string or as a number.
                    if(reader.peek()== JsonToken.STRING){
                        return new SimpleWaitTimeResponse(Long.parseLong(reader.nextString()));

                    }else
                    return new SimpleWaitTimeResponse(reader.nextLong());
                } else {
                    // skipValue passes over nested objects and arrays whole.
                    reader.skipValue();
                }
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            reader.close();
        }
    }
    
}
