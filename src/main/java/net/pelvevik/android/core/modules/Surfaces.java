/*
 * Transferable wrapper around a surface list; the list is stored and returned by reference,
 * without copying.
 */
package net.pelvevik.android.core.modules;

import java.util.List;

public final class Surfaces implements Transferable {
    private final List<Surface> surfaces;

    public Surfaces(List<Surface> surfaces) {
        this.surfaces = surfaces;
    }


    public List<Surface> getSurfaceList() {
        return this.surfaces;
    }
}
