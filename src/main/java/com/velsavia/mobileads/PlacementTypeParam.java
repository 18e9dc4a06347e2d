package com.velsavia.mobileads;

import java.util.Locale;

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
        // 'abc' (in every locale, so INLINE never becomes a Turkish dotless 'ınlıne').
        return "placementType: '" + placementType.toString().toLowerCase(Locale.ROOT) + "'";
    }
}
