// Stand-in for Minecraft 26.1's BlockState: a block with the property values set on it.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** An unchangeable block state, printed like minecraft:end_portal_frame[facing=south]. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    /** A copy of this state with the property set to the value. */
    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        // An unset property gives null here; Minecraft throws IllegalArgumentException.
        return (T) values.get(property);
    }

    @Override
    public String toString() {
        return values.isEmpty() ? block.toString() : block + values.entrySet().stream()
                .map(value -> value.getKey().name() + "=" + value.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }

    /** A named property of a block, such as facing. */
    public record Property<T>(String name) {
    }
}
