/*
 * Stand-in for Hi-Flying SmartLink (a device SDK that no registry serves). Only the members the
 * app calls, written for this project: see MulticastSmartLinker for what it sends.
 */
package com.hiflying.smartlink.v7;

import android.support.v4.app.Fragment;

import com.hiflying.smartlink.ISmartLinker;

public class MulticastSmartLinkerFragment extends Fragment {
    public ISmartLinker setupSmartLinker() {
        return MulticastSmartLinker.getInstance();
    }
}
