package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;

/**
 * Reads Google Play services' safe-parcel layout: every field opens with a header int holding the
 * field id in its low 16 bits and the size in its high 16 bits, or 0xFFFF there and the size in the
 * following int. An object opens with a header of its own and the size of all its fields.
 */
final class ParcelUtil {
    /** Reads an object's header and returns the position just past its fields. */
    static int readObjectEnd(Parcel parcel) {
        int size = readSize(parcel, readHeader(parcel));
        int end = parcel.dataPosition() + size;
        if (end > parcel.dataSize()) {
            throw new BadParcelableException("Object ends at " + end + " past the parcel's end " + parcel.dataSize());
        }
        return end;
    }

    static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return header >>> 16;
        }
        return parcel.readInt();
    }

    static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    // Each reader below returns null for a field of size 0 and leaves the parcel just past the field.

    private static <T> T readField(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = reader.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(parcel, header, creator::createFromParcel);
    }

    static String readString(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readString);
    }

    static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(parcel, header, p -> p.createTypedArray(creator));
    }

    static String[] readStringArray(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::createStringArray);
    }

    /** Throws when reading did not stop exactly at end, the position readObjectEnd returned. */
    static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object ends at " + end + " but reading stopped at " + parcel.dataPosition());
        }
    }
}
