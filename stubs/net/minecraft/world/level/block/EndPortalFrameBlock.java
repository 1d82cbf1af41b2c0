// Stand-in for Minecraft 26.1's EndPortalFrameBlock: only its FACING property.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

/** The End portal frame, which faces the portal's middle. */
public class EndPortalFrameBlock extends Block {
    public static final BlockState.Property<Direction> FACING = new BlockState.Property<>("facing");

    public EndPortalFrameBlock(Identifier id) {
        super(id);
    }
}
