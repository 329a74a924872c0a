// Stand-in for hellocharts (lecho.lib.hellocharts.model): a chart axis with a name and optional grid lines.
package lecho.lib.hellocharts.model;

public class Axis {
    private String name;
    private boolean hasLines;

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public Axis setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public boolean hasLines() {
        return hasLines;
    }
}
