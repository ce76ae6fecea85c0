/*
 * A barrier widget for a constraint solver whose position depends on a group of widgets.
 * resolveBarrier tries to place it directly once every counted widget is resolved horizontally,
 * using the smallest left-anchor margin among them. addToSolver registers the four anchors as
 * solver variables. It then either pins both sides to barrierMargin when already resolved, or adds
 * greater-than constraints between the barrier and each counted widget's first anchor. A widget is
 * counted when allowsGoneWidgets is set or it reports isAllowedInBarrier.
 */
package app.constraint;

import solver.EquationSystem;
import solver.Row;
import solver.Variable;
import textutil.StringConcat;

public class BarrierHelper extends WidgetGroup {
    public boolean allowsGoneWidgets = true;
    public boolean resolved = false;

    @Override
    public boolean isAllowedInBarrier() {
        return true;
    }

    @Override
    public boolean isResolvedHorizontally() {
        return this.resolved;
    }

    @Override
    public boolean isResolvedVertically() {
        return this.resolved;
    }

    public boolean resolveBarrier() {
        Anchor.Side anchorType = Anchor.Side.LEFT;
        int offset = 0;
        boolean allResolved = true;
        // With no widgets the barrier cannot be resolved directly and false is returned.
        int count = this.widgetCount;
        if (count > 0) {
            for (int i = 0; i < this.widgetCount; i++) {
                Widget widget = this.widgets[i];
                if (this.allowsGoneWidgets || widget.isAllowedInBarrier()) {
                    boolean widgetResolved = widget.isResolvedHorizontally();
                    if (!widgetResolved) {
                        allResolved = false;
                    }
                }
            }
            if (!allResolved || count <= 0) {
                return false;
            }
            boolean found = false;
            int minMargin = 0;
            for (int i = 0; i < this.widgetCount; i++) {
                Widget widget = this.widgets[i];
                if (this.allowsGoneWidgets || widget.isAllowedInBarrier()) {
                    // The first counted widget seeds minMargin so Math.min compares real margins,
                    // not a starting 0; for example margins 8, 4 and 12 give 4.
                    if (!found) {
                        minMargin = widget.getAnchor(anchorType).getMargin();
                        found = true;
                    }
                    minMargin = Math.min(minMargin, widget.getAnchor(anchorType).getMargin());
                }
            }
            // offset stays 0, so both frame coordinates equal the smallest margin.
            int position = offset + minMargin;
            setFrameOrigin(position, position);
            this.resolved = true;
            return true;
        }
        return false;
    }

    @Override
    public void addToSolver(EquationSystem system, boolean optimize) {
        Anchor[] anchorList = this.anchors;
        // Fills indices 0 to 3 with left, right, top and bottom; index 0, the left anchor, is the
        // one constrained against the widgets.
        anchorList[0] = this.left;
        anchorList[2] = this.top;
        anchorList[1] = this.right;
        anchorList[3] = this.bottom;
        for (int i = 0; i < this.anchors.length; i++) {
            this.anchors[i].solverVariable = system.createVariable(this.anchors[i]);
        }
        Anchor barrierAnchor = this.anchors[0];
        if (!this.resolved) {
            resolveBarrier();
        }
        // Already placed: fix both sides at the barrier margin.
        if (this.resolved) {
            // The flag is cleared so the next addToSolver pass resolves again instead of reusing
            // this placement.
            this.resolved = false;
            system.addEquality(this.left.solverVariable, this.barrierMargin);
            system.addEquality(this.right.solverVariable, this.barrierMargin);
            return;
        }
        boolean hasMatchConstraintWidget = false;
        for (int i = 0; i < this.widgetCount; i++) {
            Widget widget = this.widgets[i];
            if ((this.allowsGoneWidgets || widget.isAllowedInBarrier())
                    && widget.getDimensionBehaviour() == Widget.SizeBehaviour.MATCH_CONSTRAINT
                    && widget.left.target != null && widget.right.target != null) {
                hasMatchConstraintWidget = true;
                break;
            }
        }
        boolean horizontallyConnected = this.left.isConnected() || this.right.isConnected();
        if (!this.top.isConnected()) {
            this.bottom.isConnected();
        }
        // Strength is 5 only when the barrier is connected horizontally and no counted widget is
        // match-constraint with both horizontal targets set; otherwise it is 4.
        int strength = 5;
        if (hasMatchConstraintWidget || !horizontallyConnected) {
            strength = 4;
        }
        for (int i = 0; i < this.widgetCount; i++) {
            Widget widget = this.widgets[i];
            if (this.allowsGoneWidgets || widget.isAllowedInBarrier()) {
                Variable widgetVariable = system.createVariable(widget.anchors[0]);
                Anchor[] widgetAnchors = widget.anchors;
                widgetAnchors[0].solverVariable = widgetVariable;
                int margin;
                // A widget's margin is used only when its first anchor targets this barrier;
                // otherwise the offset is 0.
                if (widgetAnchors[0].target != null && widgetAnchors[0].target.owner == this) {
                    margin = widgetAnchors[0].margin + 0;
                } else {
                    margin = 0;
                }
                Variable barrierVariable = barrierAnchor.solverVariable;
                Row row = system.createRow();
                Variable slack = system.createSlackVariable();
                slack.weight = 0;
                row.createRowGreaterThan(barrierVariable, widgetVariable, slack, 0 - margin);
                system.addConstraint(row);
                system.addGreaterThan(barrierAnchor.solverVariable, widgetVariable, margin + 0, strength);
            }
        }
        // The right side is kept at or past the left at strength 8, and the left is related to the
        // parent's right and left sides at strengths 4 and 0.
        system.addGreaterThan(this.right.solverVariable, this.left.solverVariable, 0, 8);
        system.addGreaterThan(this.left.solverVariable, this.parent.right.solverVariable, 0, 4);
        system.addGreaterThan(this.left.solverVariable, this.parent.left.solverVariable, 0, 0);
    }

    @Override
    public String toString() {
        String str = "[Barrier] " + this.debugName + " {";
        // Produces text such as "[Barrier] b {w1, w2}", with debug names separated by commas.
        for (int i = 0; i < this.widgetCount; i++) {
            Widget widget = this.widgets[i];
            if (i > 0) {
                str = StringConcat.concat(str, ", ");
            }
            str = str + widget.debugName;
        }
        return StringConcat.concat(str, "}");
    }

}
