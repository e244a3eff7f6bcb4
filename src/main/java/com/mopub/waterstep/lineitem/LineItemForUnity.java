/*
 * Holds a flat snapshot of a line item and its waterfall's state, serialized to JSON for the Unity
 * side. It is built either from explicit values or from a Waterfall plus a LineItem. Fields are
 * set only in the constructors and there are no setters, so an instance does not change after
 * creation.
 */
package com.mopub.waterstep.lineitem;

import com.mopub.waterstep.UtilsKt;
import com.mopub.waterstep.WaterstepConfig;
import com.mopub.waterstep.waterfall.Waterfall;

public class LineItemForUnity {

    private String adType;
    private int stepback;
    private int fillIndex;
    private int previousFillIndex;
    private boolean isLat;
    private String network;
    private String lineItemName;
    private String currentFloor;
    private String previousFloor;
    private long duration;

    public String getAdType() {
        return adType;
    }

    public int getStepback() {
        return stepback;
    }

    public int getFillIndex() {
        return fillIndex;
    }

    public int getPreviousFillIndex() {
        return previousFillIndex;
    }

    public boolean isLat() {
        return isLat;
    }

    public String getNetwork() {
        return network;
    }

    public String getLineItemName() {
        return lineItemName;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public String getPreviousFloor() {
        return previousFloor;
    }

    public long getDuration() {
        return duration;
    }

    public LineItemForUnity(String adType, int stepback, int fillIndex, int previousFillIndex, boolean isLat, String network, String lineItemName, String currentFloor, String previousFloor, long duration) {
        this.adType = adType;
        this.stepback = stepback;
        this.fillIndex = fillIndex;
        this.previousFillIndex = previousFillIndex;
        this.isLat = isLat;
        this.network = network;
        this.lineItemName = lineItemName;
        this.currentFloor = currentFloor;
        this.previousFloor = previousFloor;
        this.duration = duration;
    }

    /**
     * Takes stepback from the waterfall, takes fill index, network, name and current floor from
     * the line item, and takes the previous values from the waterfall's last line item.
     */
    public LineItemForUnity(Waterfall waterfall, LineItem lineItem) {
        this.adType = lineItem.getAdFormat().toString();
        this.stepback = waterfall.getStepback();
        this.fillIndex = lineItem.getWaterfallIndex();
        // With no last line item, previousFillIndex stays 0 and previousFloor stays null.
        if (waterfall.getLastLineItem() != null) {
            this.previousFillIndex = waterfall.getLastLineItem().getWaterfallIndex();
            this.previousFloor = waterfall.getLastLineItem().getCpm();
        }
        // The LAT flag is read from the global config at construction, not from the waterfall.
        this.isLat = WaterstepConfig.getIsUserLat();
        this.network = lineItem.getNetwork();
        this.lineItemName = lineItem.getAdGroupName();
        this.currentFloor = lineItem.getCpm();
        // Duration is in milliseconds, so a start of 1000 and an end of 1750 give 750. If
        // setEndTime was never called, the end is 0 and the result is negative.
        this.duration = lineItem.getEndTime() - lineItem.getStartTime();
    }

    public String convertToJsonString() {
        return UtilsKt.convertLineItemForUnityToJsonString(this);
    }
}
