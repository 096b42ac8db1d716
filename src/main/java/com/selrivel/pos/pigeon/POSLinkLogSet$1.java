package com.selrivel.pos.pigeon;

class POSLinkLogSet$1
{
    /**
     * Only assigned in the static block below, to false.
     */
    final static boolean $assertionsOff;

    static
    {
        $assertionsOff = false;
    }
}
