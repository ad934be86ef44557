package com.garberex.appcompat.panel;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the vendor UI widget library's panel content: the {@link Fragment} a bottom panel
 * ({@link d_2}) shows.
 */
public class j_2 extends Fragment {

    public j_2() {
    }
}
