/*
 * Records one ad network attempt at a waterfall position. The constructor stamps the start time,
 * normalizes the network name and takes the CPM from the ad group name, and the caller sets the
 * end time later. Equality and hashing use only ad format, network and index.
 */
package com.mopub.waterstep.lineitem;

import com.mopub.common.AdFormat;
import com.mopub.waterstep.UtilsKt;

import java.util.Objects;

public class LineItem {

    private AdFormat adFormat;
    private String network;
    private int waterfallIndex;
    private long startTime;
    private long endTime;
    private String cpm;
    private String adGroupName;

    public LineItem(AdFormat adFormat, String network, int waterfallIndex, String adGroupName) {
        // Start time is taken at construction, and getEndTime returns 0 until setEndTime is
        // called.
        this.startTime = System.currentTimeMillis();
        this.adFormat = adFormat;
        this.network = UtilsKt.resolveNetworkName(network);
        this.waterfallIndex = waterfallIndex;
        this.adGroupName = adGroupName;
        this.cpm = resolveCpm(adGroupName);
    }

    /**
     * Returns the text after the last underscore, so "banner_admob_2.50" gives "2.50". A name with
     * no underscore is returned whole, and since split drops trailing empty strings, "a_b_" gives
     * "b". The result is not checked to be numeric.
     */
    private String resolveCpm(String adGroupName) {
        String[] pieces = adGroupName.split("_");

        return pieces[pieces.length-1];
    }

    public AdFormat getAdFormat() {
        return adFormat;
    }

    public String getNetwork() {
        return network;
    }

    public int getWaterfallIndex() {
        return waterfallIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCpm() {
        return cpm;
    }

    public String getAdGroupName() {
        return adGroupName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LineItem lineItem = (LineItem) o;
        return (waterfallIndex == lineItem.waterfallIndex &&
                adFormat == lineItem.adFormat &&
                network.equals(lineItem.network)
        );
    }

    @Override
    public int hashCode() {
        return Objects.hash(adFormat, network, waterfallIndex);
    }

    @Override
    public String toString() {
        return "LineItem{" +
                "adFormat=" + adFormat +
                ", network='" + network + '\'' +
                ", waterfallIndex=" + waterfallIndex +
                ", cpm=" + cpm +
                ", adGroupName='" + adGroupName + '\'' +
                '}';
    }
}
