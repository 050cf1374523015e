package unnamed;

/**
 * The device's network connection: its type and, on mobile networks, its subtype.
 */
final class ConnectionInfo {
    enum NetworkType { NONE, MOBILE, WIFI }

    enum MobileSubtype { UNKNOWN_MOBILE_SUBTYPE, LTE, NR }

    private final NetworkType networkType;
    private final MobileSubtype mobileSubtype;

    ConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    NetworkType getNetworkType() {
        return networkType;
    }

    MobileSubtype getMobileSubtype() {
        return mobileSubtype;
    }
}
