/*
 * A fast-scroller bubble whose sections are plain strings: setSection writes the given title
 * straight into the indicator's text, with no formatting or lookup.
 */
package com.zenranex.bibleaudio.custom;

import android.content.Context;
import android.util.AttributeSet;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

/**
 * Shows the title of the section at the fast scroller's position.
 */
public class StringSectionTitleIndicator extends SectionTitleIndicator<String> {

    public StringSectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSection(String title) {
        setTitleText(title);
    }
}
