package unnamed;

import it.unimi.dsi.fastutil.objects.ObjectImmutableList;

import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

public class ThreadLocalBakedModel extends TextureBakedModel {

	/**
	 * Set in bakeQuads(), so buildQuads() fails with a null pointer if called before baking.
	 */
	private ThreadLocal<List<QuadView>[]> threadQuads;
	
	public ThreadLocalBakedModel(String texture) {
		super(texture);
	}

	@Override
	protected void bakeQuads() {
		super.bakeQuads();
		
		// Each thread gets its own copies of the baked quads
		this.threadQuads = ThreadLocal.withInitial(() -> {
			@SuppressWarnings("unchecked")
			final List<QuadView>[] lists = new List[7];
			
			for(int i = 0; i < 6; i++) {
				// Copy quads for each face into a new list held by the current thread
				final MutableQuad copy = new MutableQuad();
				// quadsByFace[i] must already be filled by super.bakeQuads(); one MutableQuad per
				// face is shared by the whole stream.
				lists[i] = quadsByFace[i].stream().map(q -> copy.copyFrom(q)).collect(ObjectImmutableList.toListWithExpectedSize(1));
			}
			
			// Index 6 holds an empty list.
			lists[6] = ObjectImmutableList.of();
			
			return lists;
		});
	}

	@Override
	public int getTintColor(IBlockAccess blockAccess, BlockPos3 pos, Block2 state, int renderLayer, Random random) {
		return QuadProvider.getArgbColor(blockAccess, pos, state);
	}
	
	@Override
	public List<QuadView> buildQuads(IBlockAccess blockAccess, BlockPos3 pos, Block2 state, int renderLayer, Direction face, Random random, int tintIndex, Supplier<QuadView> quadFactory) {
		final List<QuadView> list = threadQuads.get()[face.ordinal()];
		// Index 6 holds an empty list, so list.get(0) is skipped for UNKNOWN; every other face
		// list must hold at least one quad.
		if (face != Direction.UNKNOWN ) list.get(0).setTintIndex(tintIndex);
		return list;
	}
	
}
