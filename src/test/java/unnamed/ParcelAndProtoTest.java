/*
 * Checks the binary readers behind these parcelable and protobuf types by feeding them hand-built
 * bytes and asserting what comes back. The safe-parcel test builds nested fields with `field`,
 * then reads them through `ResultCreator`. The protobuf tests run `StringPairMessage`'s parser and
 * the limit stack of `CodedInputReader`. `SettingsItem` is checked by a write-then-read round trip
 * through one `Parcel`, rewound between the two.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Parcel;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelAndProtoTest {
    // A safe-parcel field (or object: id 0x4F45) whose size follows the header.
    private static void field(Parcel p, int id, Consumer<Parcel> body) {
        p.writeInt(0xFFFF0000 | id);
        int sizeAt = p.dataPosition();
        p.writeInt(0);
        body.accept(p);
        int end = p.dataPosition();
        p.setDataPosition(sizeAt);
        p.writeInt(end - sizeAt - 4);
        // Returns to the end so later writes follow the body instead of overwriting it.
        p.setDataPosition(end);
    }

    @Test
    public void resultCreatorReadsKnownFieldsSkipsOthersAndChecksEnd() {
        Parcel p = Parcel.obtain();
        field(p, 0x4F45, o -> {
            // A field whose size sits in the header's upper 16 bits, with no separate size int.
            o.writeInt(4 << 16 | 1); // id 1, size 4 in the header: skipped
            o.writeInt(77);
            field(o, 2, f -> new ParcelRecords.StatusInfo().writeToParcel(f, 0));
            field(o, 3, f -> f.writeString("first"));
            field(o, 5, f -> f.writeTypedArray(new ParcelRecords.ItemInfo[] {new ParcelRecords.ItemInfo()}, 0));
            field(o, 7, f -> f.writeStringArray(new String[] {"x", "y"}));
            // The reader does not know id 99, so it must skip it by its size; secondText is never
            // written, so it stays null.
            field(o, 99, f -> f.writeString("newer field"));
        });
        // Rewinds so the creator reads from the object header that was written first.
        p.setDataPosition(0);
        ParcelRecords.Result r = (ParcelRecords.Result) new ResultCreator().createFromParcel(p);
        assertNotNull(r.statusInfo);
        assertEquals("first", r.firstText);
        assertNull(r.secondText);
        assertEquals(1, r.itemInfos.length);
        assertArrayEquals(new String[] {"x", "y"}, r.stringArray);
        // Reading must stop exactly at the object's end, with no bytes left over.
        assertEquals(p.dataSize(), p.dataPosition());

        // The object claims 4 bytes, but its one field takes 8.
        Parcel over = Parcel.obtain();
        over.writeInt(4 << 16 | 0x4F45);
        // This field header plus its int payload take 8 bytes, which runs past the object's
        // declared 4.
        over.writeInt(4 << 16 | 9);
        over.writeInt(1);
        over.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> new ResultCreator().createFromParcel(over));

        // The object claims 40 bytes, but only 20 follow.
        Parcel truncated = Parcel.obtain();
        truncated.writeInt(40 << 16 | 0x4F45);
        for (int i = 0; i < 5; i++) {
            truncated.writeInt(4 << 16 | 9);
        }
        truncated.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> new ResultCreator().createFromParcel(truncated));
    }

    @Test
    public void stringPairMessageParsesBothStrings() throws Exception {
        // The constructor is private, so reflection is the only way to get an instance whose
        // parser can be taken.
        Constructor<StringPairMessage> c = StringPairMessage.class.getDeclaredConstructor();
        c.setAccessible(true);
        Parser<StringPairMessage> parser = c.newInstance().getParserForType();
        byte[] bytes = {10, 2, 'h', 'i', 18, 3, 'y', 'o', 'u'};
        StringPairMessage m = parser.parseFrom(bytes);
        assertEquals("hi", m.getFirstValue());
        assertEquals("you", m.getSecondValue());
        // Encoding the parsed message again must give back exactly the input bytes.
        assertArrayEquals(bytes, m.toByteArray());
        // A truncated input must be rejected instead of yielding a partial message.
        assertThrows(InvalidProtocolBufferException.class, () -> parser.parseFrom(new byte[] {10, 5, 'h'}));
    }

    @Test
    public void pushLimitStaysInsideEnclosingLimit() throws Exception {
        CodedInputReader r = new CodedInputReader(new byte[10], 0, 10, false);
        // With nothing read, each push returns the limit it replaces: none (MAX_VALUE) at first,
        // then 5.
        assertEquals(Integer.MAX_VALUE, r.pushLimit(5));
        assertEquals(5, r.pushLimit(4));
        // Pushing 5 from position 0 would go past the enclosing limit of 4.
        ProtocolException e = assertThrows(ProtocolException.class, () -> r.pushLimit(5));
        assertEquals(ProtocolException.limitExceeded().getMessage(), e.getMessage());
        e = assertThrows(ProtocolException.class, () -> r.pushLimit(-1));
        assertEquals(ProtocolException.negativeSize().getMessage(), e.getMessage());
    }

    @Test
    public void settingsItemSurvivesParcel() {
        SettingsItem in = new SettingsItem();
        // Every field gets a different value, so a swapped read order would fail. The null title
        // checks that null survives the round trip.
        in.setTitle(null);
        in.setSummary("s");
        in.setSubtitle("u");
        in.setIconUrl("i");
        in.setLinkUrl("l");
        in.setDescription("d");
        in.setCode(3);
        in.setPosition(4);
        in.setPriority(5);
        in.setDuration(6);
        in.setColor(7);
        in.setLevel(8);
        in.setCount(9);
        Parcel p = Parcel.obtain();
        in.writeToParcel(p, 0);
        p.setDataPosition(0);
        SettingsItem out = SettingsItem.CREATOR.createFromParcel(p);
        assertNull(out.getTitle());
        assertEquals(Arrays.asList("s", "u", "i", "l", "d"), Arrays.asList(out.getSummary(),
                out.getSubtitle(), out.getIconUrl(), out.getLinkUrl(), out.getDescription()));
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9), Arrays.asList(out.getCode(), out.getPosition(),
                out.getPriority(), out.getDuration(), out.getColor(), out.getLevel(), out.getCount()));
    }
}
