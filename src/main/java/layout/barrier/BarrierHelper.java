/*
 * Adds a barrier to a linear layout solver, placing one barrier anchor at the outermost edge of
 * its referenced widgets. barrierType picks that anchor: 0 left, 1 right, 2 top, 3 bottom. Each
 * counted widget gets an inequality and an equality against the barrier. The barrier's own two
 * anchors on that axis are then tied together and pulled toward the parent's edges. toString lists
 * the barrier's debug name followed by those of its widgets.
 */
package layout.barrier;

import camera.core.StringUtils;

import layout.solver.Row;
import layout.solver.Solver;
import layout.solver.Variable;

import strings.StringUtil;

public class BarrierHelper extends DialogBaseBinding {
    /**
     * Index into anchors. Values outside 0 to 3 make addToSolver create variables only, with no
     * constraints.
     */
    public int barrierType = 0;
    /**
     * Added to every widget offset. The sign depends on the barrier side, as shown below.
     */
    public int margin = 0;
    /**
     * When true, every referenced widget is counted. Otherwise only widgets whose allowedInBarrier
     * returns true are counted.
     */
    public boolean allowsGoneWidgets = true;

    @Override
    public void addToSolver(Solver solver) {
        // Anchors by barrier type: 0 and 1 are horizontal, 2 and 3 vertical.
        Anchor[] sideAnchors = this.anchors;
        sideAnchors[0] = left;
        sideAnchors[2] = top;
        sideAnchors[1] = right;
        sideAnchors[3] = bottom;
        // Variables must exist for all four anchors before any row or equality below refers to
        // them.
        for (int i = 0; i < this.anchors.length; i++) {
            this.anchors[i].solverVariable = solver.createVariable(this.anchors[i]);
        }
        Anchor[] listAnchors = this.anchors;
        if (barrierType >= 0 && barrierType < 4) {
            Anchor barrierAnchor = listAnchors[barrierType];
            boolean hasMatchConstraintWidgets = false;
            // Looks for a widget whose behaviour on the barrier's axis is 3 and whose opposite
            // anchors are both connected. The first match ends the scan.
            for (int i = 0; i < widgetCount; i++) {
                AddCardResultFlow widget = widgets[i];
                if (allowsGoneWidgets || widget.allowedInBarrier()) {
                    if ((barrierType == 0 || barrierType == 1) && widget.getHorizontalBehaviour() == 3
                            && widget.left.target != null && widget.right.target != null) {
                        hasMatchConstraintWidgets = true;
                        break;
                    }
                    if ((barrierType == 2 || barrierType == 3) && widget.getVerticalBehaviour() == 3
                            && widget.top.target != null && widget.bottom.target != null) {
                        hasMatchConstraintWidgets = true;
                        break;
                    }
                }
            }
            boolean horizontalConnected = left.isConnected() || right.isConnected();
            boolean verticalConnected = top.isConnected() || bottom.isConnected();
            // The per-widget equalities use strength 5 only when no such widget exists and the
            // barrier itself is connected on its axis. Otherwise they use 4.
            boolean applyEqualityOnReferences = !hasMatchConstraintWidgets
                    && (barrierType == 0 && horizontalConnected || barrierType == 2 && verticalConnected
                            || barrierType == 1 && horizontalConnected || barrierType == 3 && verticalConnected);
            int strength = 5;
            if (!applyEqualityOnReferences) {
                strength = 4;
            }
            for (int i = 0; i < widgetCount; i++) {
                AddCardResultFlow widget = widgets[i];
                if (allowsGoneWidgets || widget.allowedInBarrier()) {
                    Variable target = solver.createVariable(widget.anchors[barrierType]);
                    Anchor[] widgetAnchors = widget.anchors;
                    widgetAnchors[barrierType].solverVariable = target;
                    int widgetMargin;
                    // A widget's anchor margin counts only when that anchor targets this barrier,
                    // so margins toward other widgets are ignored.
                    if (widgetAnchors[barrierType].target != null && widgetAnchors[barrierType].target.owner == this) {
                        widgetMargin = widgetAnchors[barrierType].margin;
                    } else {
                        widgetMargin = 0;
                    }
                    // Right and bottom barriers get a greater-than row with offset margin plus
                    // widgetMargin. Left and top barriers get a lower-than row with margin minus
                    // widgetMargin. For example, margin 8 and widgetMargin 4 give 12 for type 1
                    // and 4 for type 0.
                    if (barrierType != 0 && barrierType != 2) {
                        Row row = solver.createRow();
                        Variable slack = solver.createSlackVariable();
                        // A slack strength of 0 is the weakest setting, so the inequality itself
                        // carries no preference.
                        slack.strength = 0;
                        row.createRowGreaterThan(barrierAnchor.solverVariable, target, slack, margin + widgetMargin);
                        solver.addConstraint(row);
                    } else {
                        Row row = solver.createRow();
                        Variable slack = solver.createSlackVariable();
                        slack.strength = 0;
                        row.createRowLowerThan(barrierAnchor.solverVariable, target, slack, margin - widgetMargin);
                        solver.addConstraint(row);
                    }
                    // The equality always uses margin plus widgetMargin, even for types 0 and 2,
                    // whose inequality used the difference.
                    solver.addEquality(barrierAnchor.solverVariable, target, margin + widgetMargin, strength);
                }
            }
            // The barrier's two anchors are bound with strength 8, then pulled toward the parent's
            // opposite edge at 4 and its own edge at 0. Types 1 to 3 mirror this on their own
            // sides.
            if (barrierType == 0) {
                solver.addEquality(right.solverVariable, left.solverVariable, 0, 8);
                solver.addEquality(left.solverVariable, parent.right.solverVariable, 0, 4);
                solver.addEquality(left.solverVariable, parent.left.solverVariable, 0, 0);
                return;
            }
            if (barrierType == 1) {
                solver.addEquality(left.solverVariable, right.solverVariable, 0, 8);
                solver.addEquality(left.solverVariable, parent.left.solverVariable, 0, 4);
                solver.addEquality(left.solverVariable, parent.right.solverVariable, 0, 0);
                return;
            }
            if (barrierType == 2) {
                solver.addEquality(bottom.solverVariable, top.solverVariable, 0, 8);
                solver.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 4);
                solver.addEquality(top.solverVariable, parent.top.solverVariable, 0, 0);
                return;
            }
            if (barrierType == 3) {
                solver.addEquality(top.solverVariable, bottom.solverVariable, 0, 8);
                solver.addEquality(top.solverVariable, parent.top.solverVariable, 0, 4);
                solver.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 0);
            }
        }
    }

    /**
     * Lets this barrier be counted by another barrier even when allowsGoneWidgets is false there.
     */
    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    @Override
    public String toString() {
        // The text starts with "[Barrier] ", then the debug name and an opening brace. The loop
        // adds each widget's debug name, separated by ", ", before the closing brace.
        String str = StringUtils.append(android.support.v4.media.b_2.a("[Barrier] "), this.debugName, " {");
        for (int i = 0; i < this.widgetCount; i++) {
            AddCardResultFlow aggregateWidget = this.widgets[i];
            if (i > 0) {
                str = StringUtil.append(str, ", ");
            }
            str = android.support.v4.media.b_2.a(str).append(aggregateWidget.debugName).toString();
        }
        return StringUtil.append(str, "}");
    }
}
