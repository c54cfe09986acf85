/*
 * Video-tutorial variant of TutorialFragment: before it hands view creation to the parent, it sets
 * the tutorial type and reads the module name from the hosting activity's intent extra.
 */
package com.dorbelia.mobile.fragment.me.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** 
 * 视频教程
 */
public class VideoTutorialFragment extends TutorialFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tutorialType = "videoTutorial";
        // Needs the fragment to be attached, because getActivity() returns null otherwise.
        moduleName = getActivity().getIntent().getStringExtra("moduleName");
        super.onCreateView(inflater, container, savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
