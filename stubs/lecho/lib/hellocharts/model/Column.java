// Stand-in for hellocharts (lecho.lib.hellocharts.model): a column of bars, with optional value labels.
package lecho.lib.hellocharts.model;

import java.util.List;

public class Column {
    private final List<SubcolumnValue> values;
    private boolean hasLabels, hasLabelsOnlyForSelected;

    public Column(List<SubcolumnValue> values) {
        this.values = values;
    }

    public List<SubcolumnValue> getValues() {
        return values;
    }

    /**
     * Both flags may stay true here; in hellocharts, setting either one clears the other.
     */
    public Column setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public Column setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        this.hasLabelsOnlyForSelected = hasLabelsOnlyForSelected;
        return this;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public boolean hasLabelsOnlyForSelected() {
        return hasLabelsOnlyForSelected;
    }
}
