/*
 * Overrides the empty renderer hook to bind six entity classes to a TexturedRender, each pairing a
 * model with its texture under the redshop namespace. MutantsMod calls registerRenderers from its
 * init event before it registers the entity ids, so each binding here should match one of those
 * entity registrations.
 */
package unnamed;

import java.io.IOException;

public class ClientModelRegistrar extends ModelRegistrar {
	@Override
	public void registerRenderers(InitEvent event) throws IOException{
		RenderRegistry.registerEntityRenderer(SpiderBugEntity.class, new TexturedRender(new SpiderbugModel(), 0,
				new ResourceLocation("redshop:textures/models/mobs/Spiderbug/texture.png")));

        RenderRegistry.registerEntityRenderer(GuardianEntity.class, new TexturedRender(new GuardianModel(), 0,
                new ResourceLocation("redshop:textures/models/mobs/Guardian/texture.png")));

        RenderRegistry.registerEntityRenderer(KrevetkaEntity.class, new TexturedRender(new KrevetkaModel(), 0,
                new ResourceLocation("redshop:textures/models/mobs/Krevetka/texture.png")));

        RenderRegistry.registerEntityRenderer(LibrarianEntity.class, new TexturedRender(new LibrarianModel(), 0,
                new ResourceLocation("redshop:textures/models/mobs/Librarian/texture.png")));

        RenderRegistry.registerEntityRenderer(NosachEntity.class, new TexturedRender(new NosachModel(), 0,
                new ResourceLocation("redshop:textures/models/mobs/nosach/texture.png")));

        // TallGuardianEntity is drawn with KikimoraModel and the kikimora texture, which matches
        // the EntityKikimora name MutantsMod registers it under.
        RenderRegistry.registerEntityRenderer(TallGuardianEntity.class, new TexturedRender(new KikimoraModel(), 0,
                new ResourceLocation("redshop:textures/models/mobs/kikimora/texture.png")));
	}
}
