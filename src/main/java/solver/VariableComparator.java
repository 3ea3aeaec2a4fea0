/*
 * Orders Variables by ascending priority like compareTo; GoalRow.addVariable sorts with it.
 */
package solver;

import java.util.Comparator;

public final class VariableComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        Variable v1 = (Variable)obj1;
        Variable v2 = (Variable)obj2;
        return v1.priority - v2.priority;
    }
}
