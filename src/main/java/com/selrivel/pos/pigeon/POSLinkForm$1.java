package com.selrivel.pos.pigeon;

class POSLinkForm$1
{
    final static boolean $assertionsOff;

    static
    {
        // Fixed at class load and never reassigned, so the flag always reads false.
        $assertionsOff = false;
    }
}
