package com.briterio.base.tabs

// Sorts tab bar items by their order
class TabbarItemOrderComparator : Comparator<TabbarItem> {

    /**
     * Sorts by ascending order. Equal orders compare as 0, so a stable sort keeps their relative
     * position.
     */
    override fun compare(o1: TabbarItem, o2: TabbarItem) = compareValues(o1.order, o2.order)
}
