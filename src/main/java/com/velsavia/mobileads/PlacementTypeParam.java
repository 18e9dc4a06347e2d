package com.velsavia.mobileads;

class PlacementTypeParam extends JavascriptParam {

    private final CreativeWebView.PlacementType placementType;

    PlacementTypeParam(CreativeWebView.PlacementType placementType) {
        this.placementType = placementType;
    }

    public static PlacementTypeParam forPlacementType(CreativeWebView.PlacementType placementType) {
        return new PlacementTypeParam(placementType);
    }

    @Override
    public String toParamString() {
        // The name is lowercased and single-quoted: a value printing as ABC gives placementType:
        // 'abc'.
        return "placementType: '" + placementType.toString().toLowerCase() + "'";
    }
}
