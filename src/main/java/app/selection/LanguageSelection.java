/*
 * A plain holder pairing the config with the mutable set of ticked language ids; every holder of
 * it sees each change made to that set.
 */
package app.selection;

import java.util.Set;

import settings.Config;

/**
 * The languages ticked in the manage-languages dialog, over the config that holds the current one.
 */
public final class LanguageSelection {
    public final Config config;
    public final Set<Integer> selectedIds;

    public LanguageSelection(Config config, Set<Integer> selectedIds) {
        this.config = config;
        this.selectedIds = selectedIds;
    }
}
