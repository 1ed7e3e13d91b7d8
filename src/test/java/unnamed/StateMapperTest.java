/*
 * Checks the meta that each state mapper's mapState returns for a fixed input state, comparing it
 * with fixed expected numbers.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StateMapperTest {

	@Test
	void mappersMoveMetaByHalf() {
		// Two inputs: meta 20 with the flag set and meta 3 without; each mapper is given one of
		// them.
		StateMapper.BlockState upper = new StateMapper.BlockState(20, true);
		StateMapper.BlockState lower = new StateMapper.BlockState(3, false);
		assertEquals(16, new FacingShiftMapper().mapState(upper).meta);
		assertEquals(15, new ShiftMapperTwo().mapState(lower).meta);
		assertEquals(45, new FacingLowerMapper().mapState(lower).meta);
		assertEquals(44, new HalfTurnMapper().mapState(upper).meta);
		assertEquals(11, new OffsetMeta8Mapper().mapState(lower).meta);
		// ConditionalMeta52Mapper gives 52 for FRONT but 56 for the lower state, so its result
		// depends on the state passed in.
		assertEquals(52, new ConditionalMeta52Mapper().mapState(StateMapper.BlockState.FRONT).meta);
		assertEquals(56, new ConditionalMeta52Mapper().mapState(lower).meta);
	}
}
