/*
 * Inflates one of four guide-page layouts, chosen by the integer "guidID" in the fragment's
 * arguments.
 */
package cn.com.ralvivan.newbase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvivan.R;

public class GuidePageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;

        // Arguments must be set before the view is created; a missing key reads as 0, which
        // matches no layout, so null is returned and the fragment shows no view.
        int guideID = getArguments().getInt("guidID");

        if (1 == guideID) {
            view = inflater.inflate(R.layout.guidepagefragment1, null);
        } else if (2 == guideID) {
            view = inflater.inflate(R.layout.guidepagefragment2, null);
        } else if (3 == guideID) {
            view = inflater.inflate(R.layout.guidepagefragment3, null);
        } else if (4 == guideID) {
            view = inflater.inflate(R.layout.guidepagefragment4, null);
        }
        return view;
    }
}
