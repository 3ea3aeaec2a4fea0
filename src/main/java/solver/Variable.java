/*
 * Holds one solver variable: its priority, nine coefficients, a constant value and the rows that
 * use it. Rows register through addClient; setConstant and updateClients push a change to every
 * registered row and then empty the list, while reset restores the starting state so the object
 * can be reused.
 */
package solver;

import java.util.Arrays;

public final class Variable implements Comparable {
    public int priority;
    public int refCount;
    public float constantValue;
    public int updateCount;
    public boolean inBasis;
    public int tempIndex;
    public int type;
    public boolean isUpdated;
    public final float[] originalValues;
    public final float[] coefficients;
    public LinearRow[] clients;
    public int clientCount;
    /**
     * Priority and tempIndex start at -1, with room for 16 client rows.
     */
    public Variable(int type) {
        this.priority = -1;
        this.tempIndex = -1;
        this.refCount = 0;
        this.isUpdated = false;
        this.originalValues = new float[9];
        this.coefficients = new float[9];
        this.clients = new LinearRow[16];
        this.clientCount = 0;
        this.updateCount = 0;
        this.type = type;
    }

    /**
     * Orders by ascending priority, the same as VariableComparator.
     */
    @Override
    public final int compareTo(Object obj) {
        Variable v = (Variable)obj;
        return this.priority - v.priority;
    }

    /**
     * A row already present is ignored, so each appears once; capacity doubles when full.
     */
    public final void addClient(LinearRow row) {
        for (int i = 0; i < this.clientCount; i++) {
            if (this.clients[i] == row)
                return;
        }
        if (this.clientCount >= this.clients.length)
            this.clients = Arrays.copyOf(this.clients, this.clients.length * 2);
        this.clients[this.clientCount] = row;
        this.clientCount++;
    }

    /**
     * Removes the first match by shifting later rows left; an absent row is ignored.
     */
    public final void removeClient(LinearRow linearRow) {
        for (int i = 0; i < this.clientCount; i++) {
            if (this.clients[i] == linearRow) {
                for (int j = i; j < this.clientCount - 1; j++)
                    this.clients[j] = this.clients[j + 1];
                this.clientCount--;
                return;
            }
        }
    }

    /**
     * Unlike the two update methods, this nulls the client slots as well as zeroing the count.
     */
    public final void reset() {
        this.type = 5;
        this.refCount = 0;
        this.priority = -1;
        this.tempIndex = -1;
        this.constantValue = 0.0F;
        this.isUpdated = false;
        for (int i = 0; i < this.clientCount; i++)
            this.clients[i] = null;
        this.clientCount = 0;
        this.updateCount = 0;
        this.inBasis = false;
        Arrays.fill(this.coefficients, 0.0F);
    }

    /**
     * Stores the value and marks the variable updated, then each client reworks itself through
     * updateFromVariable before all are dropped.
     */
    public final void setConstant(FetchProducer fetchProducer, float value) {
        this.constantValue = value;
        this.isUpdated = true;

        // the client count is read once, before the clients are updated
        int count = this.clientCount;
        this.tempIndex = -1;
        int i;
        for (i = 0; i < count; i++) {
            LinearRow linearRow = this.clients[i];
            linearRow.updateFromVariable(fetchProducer, this, false);
        }
        this.clientCount = 0;
    }

    /**
     * Each client folds in the given row through updateFromRow; afterwards no clients remain
     * registered.
     */
    public final void updateClients(FetchProducer linearSolver, LinearRow linearRow) {
        int count = this.clientCount;
        for (int i = 0; i < count; i++)
            this.clients[i].updateFromRow(linearSolver, linearRow, false);
        this.clientCount = 0;
    }

    @Override
    public final String toString() {
        String result = "" + this.priority;
        return result;
    }
}
