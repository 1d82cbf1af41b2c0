// Stand-in for Minecraft 26.1's SavedData: data kept with a level, written when dirty.
package net.minecraft.world.level.saveddata;

/** Marks itself dirty when changed, so the next save writes it. */
public abstract class SavedData {
    private boolean dirty;

    public void setDirty() {
        setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }
}
