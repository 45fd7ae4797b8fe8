package com.zenranex.bibleaudio.callbacks;

import com.faithcomesbyhearing.dbt.model.Volume;
import com.faithcomesbyhearing.dbt.model.VolumeLanguage;

import java.util.List;

/**
 * App Launcher controller
 */
public interface AppLauncherController {
    /**
     * Loads available language codes from the Digital Bible Platform
     */
    void requestSupportedLanguages();

    /**
     * Triggered when an available language is selected
     *
     * @param index position of selected language
     */
    void onLanguageSelected(int index);

    /**
     * Refresh the list of volumes
     *
     * @param languageCode code of the language to load volumes for
     */
    void requestLibraryVolumes(String languageCode);

    /**
     * Triggered when a volume is selected
     * Reload the list of volume books
     *
     * @param position position of selected volume
     */
    void onVolumeSelected(int position);

    /**
     * Get the list of Language codes which are supported by the DBP
     *
     * @return the supported languages
     */
    List<VolumeLanguage> getSupportedLanguages();

    /**
     * Get the list of language volumes
     *
     * @return the language volumes
     */
    List<Volume> getLanguageVolumes();
}
