/*
 * Parcelable record of eight string fields, so it can travel between Android components in a
 * Bundle or Intent. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances from that stream.
 */
package chen.anew.com.zhujiang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContList implements Parcelable {
    private String contNo;
    private String mainRiskName;
    private String vlidDate;
    private String surrenderDate;
    private String contValue;
    private String isSurrenderRseceive;
    private String productType;
    private String canRevisit;

    public ContList() {
    }

    /**
     * Read order must match writeToParcel field for field; adding, removing or reordering a field
     * on one side alone shifts every later value into the wrong field.
     */
    protected ContList(Parcel in) {
        contNo = in.readString();
        mainRiskName = in.readString();
        vlidDate = in.readString();
        surrenderDate = in.readString();
        contValue = in.readString();
        isSurrenderRseceive = in.readString();
        productType = in.readString();
        canRevisit = in.readString();
    }

    /**
     * The platform finds this public static field by name to rebuild objects from a parcel;
     * newArray serves typed arrays.
     */
    public static final Creator<ContList> CREATOR = new Creator<ContList>() {
        @Override
        public ContList createFromParcel(Parcel in) {
            return new ContList(in);
        }

        @Override
        public ContList[] newArray(int size) {
            return new ContList[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, as the record holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the trip, since writeString and readString carry null through.
        dest.writeString(contNo);
        dest.writeString(mainRiskName);
        dest.writeString(vlidDate);
        dest.writeString(surrenderDate);
        dest.writeString(contValue);
        dest.writeString(isSurrenderRseceive);
        dest.writeString(productType);
        dest.writeString(canRevisit);
    }

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getMainRiskName() {
        return mainRiskName;
    }

    public void setMainRiskName(String mainRiskName) {
        this.mainRiskName = mainRiskName;
    }

    public String getVlidDate() {
        return vlidDate;
    }

    public void setVlidDate(String vlidDate) {
        this.vlidDate = vlidDate;
    }

    public String getSurrenderDate() {
        return surrenderDate;
    }

    public void setSurrenderDate(String surrenderDate) {
        this.surrenderDate = surrenderDate;
    }

    public String getContValue() {
        return contValue;
    }

    public void setContValue(String contValue) {
        this.contValue = contValue;
    }

    public String getIsSurrenderRseceive() {
        return isSurrenderRseceive;
    }

    public void setIsSurrenderRseceive(String isSurrenderRseceive) {
        this.isSurrenderRseceive = isSurrenderRseceive;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCanRevisit() {
        return canRevisit;
    }

    public void setCanRevisit(String canRevisit) {
        this.canRevisit = canRevisit;
    }
}
