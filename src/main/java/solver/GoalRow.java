/*
 * Keeps a solver goal row as a list of Variables sorted by ascending priority, each with nine
 * coefficients where index 8 is the most significant. addVariable and removeVariable maintain that
 * order together with each variable's inBasis flag, and addVariable also registers the row as a
 * client. updateFromRow folds another row into the goal through that row's pivot.
 * getPivotCandidate picks the lexicographically smallest non-excluded variable whose leading
 * coefficient is negative. The shared Cell only carries the variable currently being scanned or
 * printed.
 */
package solver;

import androidx.appcompat.widget.m1_2;

import d3.ParamFactory;

import java.util.Arrays;

public final class GoalRow extends LinearRow {
    /**
     * Only the first size entries are live.
     */
    public Variable[] rows = new Variable[128];

    /**
     * Scratch copy used only for sorting in addVariable.
     */
    public Variable[] tempRows = new Variable[128];

    public final Cell cell = new Cell();

    public int size = 0;
    public GoalRow(Cache cache) {
        super(cache);
    }
    @Override
    public final Variable getPivotCandidate(boolean[] value) {
        int pivot = -1;
        for (int i = 0; i < this.size; i++) {
            Variable tmp = this.rows[i];
            // value is indexed by priority, so every listed variable needs a priority within its
            // bounds; true entries are skipped.
            if (!value[tmp.priority]) {
                this.cell.variable = tmp;
                boolean flag = false;
                if (pivot == -1) {
                    // Scans from index 8 down to the first nonzero coefficient; the variable
                    // qualifies only if that coefficient is negative, so an all-zero one never
                    // does.
                    for (int j = 8; j >= 0; j--) {
                        float f = this.cell.variable.coefficients[j];
                        if (f > 0.0F) {
                            flag = false;
                            break;
                        }
                        if (f < 0.0F) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag)
                        pivot = i;
                } else {
                    Variable v = this.rows[pivot];
                    // Decides at the highest index where the two differ, and this variable wins
                    // only if it is smaller there; equal vectors keep the earlier one. Example:
                    // pivot c8=0, c7=-2 against c8=-1 here gives -1<0 at index 8, so this becomes
                    // the pivot. Anything smaller than a vector with a negative leading
                    // coefficient also leads negative, so no sign test is repeated.
                    for (int j = 8; j >= 0; j--) {
                        float f = v.coefficients[j];
                        float CellF = this.cell.variable.coefficients[j];
                        if (CellF == f)
                            continue;
                        flag = CellF < f;
                        break;
                    }
                    if (flag)
                        pivot = i;
                }
            }
        }
        if (pivot == -1)
            return null;
        return this.rows[pivot];
    }

    @Override
    public final void updateFromRow(FetchProducer fetchProducer, LinearRow linearRow, boolean doAdd) {
        // A row without a pivot changes nothing.
        Variable pivot = linearRow.pivot;
        if (pivot == null)
            return;
        LinearRow.Entries entries = linearRow.entries;
        int entriesSize = entries.size();
        for (int i = 0; i < entriesSize; i++) {
            Variable tmp = entries.getVariable(i);
            float incV = entries.getValue(i);
            this.cell.variable = tmp;
            boolean doRemove = false;
            // A variable already in the goal gains incV times the pivot's coefficients; magnitudes
            // below 1e-4 snap to zero, and a variable left all zero is removed.
            if (tmp.inBasis) {
                boolean bool = true;
                for (int j = 0; j < 9; j++) {
                    tmp.coefficients[j] = tmp.coefficients[j] + incV * pivot.coefficients[j];
                    if (Math.abs(tmp.coefficients[j]) < 1.0E-4F) {
                        tmp.coefficients[j] = 0.0F;
                    } else {
                        bool = false;
                    }
                }
                if (bool) {
                    Variable tmp2 = this.cell.variable;
                    removeVariable(tmp2);
                }
            } else {
                // A new variable takes incV times the pivot's coefficients and is then added,
                // which sorts it in and marks it inBasis.
                doRemove = true;
                for (int j = 0; j < 9; j++) {
                    if (pivot.coefficients[j] != 0.0F) {
                        float f5 = pivot.coefficients[j] * incV;
                        if (Math.abs(f5) < 1.0E-4F)
                            f5 = 0.0F;
                        tmp.coefficients[j] = f5;
                    } else {
                        tmp.coefficients[j] = 0.0F;
                    }
                }
            }
            if (doRemove)
                addVariable(tmp);
            // The constant grows by the row constant times each entry's value.
            this.constant += linearRow.constant * incV;
        }
        // The pivot is removed only after every entry has read its coefficients.
        removeVariable(pivot);
    }

    @Override
    public final String toString() {
        String result = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.size; i++) {
            Variable tmp = this.rows[i];
            this.cell.variable = tmp;
            result = result + this.cell + " ";
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return (this.size == 0);
    }

    public final void addVariable(Variable v) {
        if (this.size + 1 > this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
            this.tempRows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.size] = v;
        this.size++;
        // The list was sorted before this add, so a full sort is needed only when the new
        // variable's priority is below the previous last one. Example: 1,4 plus 2 gives 1,4,2;
        // since 4>2, sorting yields 1,2,4.
        if (this.size > 1 && this.rows[this.size - 2].priority > v.priority) {
            for (int i = 0; i < this.size; i++)
                this.tempRows[i] = this.rows[i];
            Arrays.sort(this.tempRows, 0, this.size, new VariableComparator());
            for (int i = 0; i < this.size; i++)
                this.rows[i] = this.tempRows[i];
        }
        v.inBasis = true;
        v.addClient(this);
    }

    /**
     * Shifting left keeps the priority order; an absent variable changes nothing, and the
     * variable's client list is left as it is.
     */
    public final void removeVariable(Variable v) {
        for (int i = 0; i < this.size; i++) {
            if (this.rows[i] == v) {
                for (int j = i; j < this.size - 1; j++)
                    this.rows[j] = this.rows[j + 1];
                this.size--;
                v.inBasis = false;
                break;
            }
        }
    }

    public final class Cell {
        public Variable variable;

        @Override
        public final String toString() {
            String result = "[ ";
            if (this.variable != null)
                for (int i = 0; i < 9; i++)
                    result = m1_2.c(result).append(this.variable.coefficients[i]).append(" ").toString();
            return ParamFactory.concat(result, "] ").append(this.variable).toString();
        }
    }
}
