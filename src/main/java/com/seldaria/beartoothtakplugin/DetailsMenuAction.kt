package com.seldaria.beartoothtakplugin

/** The action of the "details" button that MapMenuItemHandler adds to a map item's radial menu. */
class DetailsMenuAction : atak.core.b
