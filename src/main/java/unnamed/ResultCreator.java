/*
 * Rebuilds a Result from a Parcel by reading tagged fields until the object's end position. Each
 * header's field id picks the reader for ids 2 to 8. Every other id, including 1, is skipped, and
 * any field never seen stays null in the Result. Fields may arrive in any order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelRecords.AuxInfo;
import unnamed.ParcelRecords.FileInfo;
import unnamed.ParcelRecords.ItemInfo;
import unnamed.ParcelRecords.Result;
import unnamed.ParcelRecords.StatusInfo;

public final class ResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop is bounded by this position, so reading stops as soon as dataPosition reaches
        // it and bytes past it are left for the caller.
        int end = ParcelUtil.readObjectEnd(parcel);
        StatusInfo statusInfo = null;
        String firstText = null;
        String secondText = null;
        ItemInfo[] itemInfos = null;
        FileInfo[] fileInfos = null;
        String[] stringArray = null;
        AuxInfo[] auxInfos = null;
        // Read each field by its id until the end of the object; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            // The same header is passed on to whichever reader or skipField handles it, so each
            // one gets the field's own header.
            int header = ParcelUtil.readHeader(parcel);
            switch (ParcelUtil.getFieldId(header)) {
                case 2:
                    statusInfo = ParcelUtil.readParcelable(parcel, header, StatusInfo.CREATOR);
                    break;
                case 3:
                    firstText = ParcelUtil.readString(parcel, header);
                    break;
                case 4:
                    secondText = ParcelUtil.readString(parcel, header);
                    break;
                case 5:
                    // If an id appears twice, the later read replaces the earlier value, here and
                    // in every other case.
                    itemInfos = ParcelUtil.readTypedArray(parcel, header, ItemInfo.CREATOR);
                    break;
                case 6:
                    fileInfos = ParcelUtil.readTypedArray(parcel, header, FileInfo.CREATOR);
                    break;
                case 7:
                    stringArray = ParcelUtil.readStringArray(parcel, header);
                    break;
                case 8:
                    auxInfos = ParcelUtil.readTypedArray(parcel, header, AuxInfo.CREATOR);
                    break;
                default:
                    ParcelUtil.skipField(parcel, header);
                    break;
            }
        }
        ParcelUtil.ensureAtEnd(parcel, end);
        return new Result(statusInfo, firstText, secondText, itemInfos, fileInfos, stringArray, auxInfos);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Result[size];
    }
}
