// Stand-in for hellocharts (lecho.lib.hellocharts.model): columns plus bottom and left axes.
package lecho.lib.hellocharts.model;

import java.util.List;

public class ColumnChartData {
    private final List<Column> columns;
    private Axis axisXBottom, axisYLeft;

    public ColumnChartData(List<Column> columns) {
        // A null list stays null here; hellocharts substitutes an empty list.
        this.columns = columns;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setAxisXBottom(Axis axis) {
        axisXBottom = axis;
    }

    public Axis getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisYLeft(Axis axis) {
        axisYLeft = axis;
    }

    public Axis getAxisYLeft() {
        return axisYLeft;
    }
}
