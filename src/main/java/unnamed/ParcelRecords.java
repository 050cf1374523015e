/*
 * Defines the Result holder and four empty nested record types. Each record's CREATOR is a
 * NestedCreator, which reads past a nested object's fields without keeping them, using ParcelUtil
 * to find and check where the object ends, and then returns a fresh instance. writeToParcel emits
 * the matching empty object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;
import java.util.function.Supplier;

/**
 * The records that ResultCreator reads from a safe parcel.
 */
final class ParcelRecords {
    static final class Result {
        final StatusInfo statusInfo;
        final String firstText;
        final String secondText;
        final ItemInfo[] itemInfos;
        final FileInfo[] fileInfos;
        final String[] stringArray;
        final AuxInfo[] auxInfos;

        Result(StatusInfo statusInfo, String firstText, String secondText, ItemInfo[] itemInfos,
               FileInfo[] fileInfos, String[] stringArray, AuxInfo[] auxInfos) {
            this.statusInfo = statusInfo;
            this.firstText = firstText;
            this.secondText = secondText;
            this.itemInfos = itemInfos;
            this.fileInfos = fileInfos;
            this.stringArray = stringArray;
            this.auxInfos = auxInfos;
        }
    }

    /** A nested safe-parcel object whose fields nothing here uses. */
    abstract static class NestedRecord implements Parcelable {
        /**
         * No file descriptors are written, so the flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // An object with no fields: its header (id 0x4F45, size in the following int) and size 0.
            parcel.writeInt(0xFFFF4F45);
            // Read back, this gives readObjectEnd a size of 0 from the second int, so end is the
            // position just past these two ints, the skip loop never runs and ensureAtEnd passes.
            parcel.writeInt(0);
        }
    }

    /** Reads a nested object, skipping each of its fields, and checks that it ends where it says. */
    static final class NestedCreator<T extends NestedRecord> implements Parcelable.Creator<T> {
        private final Supplier<T> factory;
        private final IntFunction<T[]> arrayFactory;

        NestedCreator(Supplier<T> factory, IntFunction<T[]> arrayFactory) {
            this.factory = factory;
            this.arrayFactory = arrayFactory;
        }

        @Override
        public T createFromParcel(Parcel parcel) {
            int end = ParcelUtil.readObjectEnd(parcel);
            while (parcel.dataPosition() < end) {
                // Each field's own header says how far to jump; the values are dropped.
                ParcelUtil.skipField(parcel, ParcelUtil.readHeader(parcel));
            }
            // If the last skipped field reaches past end, the position stops off end and this
            // check throws.
            ParcelUtil.ensureAtEnd(parcel, end);
            return factory.get();
        }

        @Override
        public T[] newArray(int size) {
            return arrayFactory.apply(size);
        }
    }

    static final class StatusInfo extends NestedRecord {
        /**
         * Parcelable requires this public static field named CREATOR on each record type.
         */
        public static final Parcelable.Creator<StatusInfo> CREATOR = new NestedCreator<>(StatusInfo::new, StatusInfo[]::new);
    }

    static final class ItemInfo extends NestedRecord {
        public static final Parcelable.Creator<ItemInfo> CREATOR = new NestedCreator<>(ItemInfo::new, ItemInfo[]::new);
    }

    static final class FileInfo extends NestedRecord {
        public static final Parcelable.Creator<FileInfo> CREATOR = new NestedCreator<>(FileInfo::new, FileInfo[]::new);
    }

    static final class AuxInfo extends NestedRecord {
        public static final Parcelable.Creator<AuxInfo> CREATOR = new NestedCreator<>(AuxInfo::new, AuxInfo[]::new);
    }
}
