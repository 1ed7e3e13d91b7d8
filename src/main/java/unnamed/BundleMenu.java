/*
 * Runs the client side of fast-buy bundles: it keeps a list of BundleBuilder entries and sends
 * create, edit, buy, delete and reorder requests through the game connection. Each reply is judged
 * by its message string: an empty message or one containing "successful" counts as success, and
 * any other text is translated and shown in an error dialog. After a successful buy, delete or
 * move it requests the bundle list again and opens FastBuyScreen when that answer arrives. Create
 * and edit only react to errors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ru.cazmusw.GameClient;

public class BundleMenu implements DebugEventListener {

  /**
   * Live list of known bundles; getBundles hands out this same list, so findBundle, findFreeId and
   * createBundle see whatever callers put in it.
   */
  private final List<BundleBuilder> bundles;
  /**
   * Public and mutable; maxBundles bounds the index moveBundleDown can send.
   */
  public BundleLimits limits;
  private BundleBuilder selected;
  private GameSession callback;
  public BundleMenu() {
    this.limits = new BundleLimits();
    this.bundles = new ArrayList<>();
    this.selected = null;
  }

  @Override
  public DebugEventListener getSelf() {
    return this;
  }

  @Override
  public void onLoad() {}

  /**
   * The screen is displayed only inside the reply callback, so it opens only after the server
   * answers; the reply's contents are not read here.
   */
  public void openScreen(GameClient game) {
    GameClient.getServices().getNetwork().getConnection().send(new FastBuyBundleListPacket().withCallback(r -> game.displayScreen(new FastBuyScreen())));

  }

  /**
   * Matches on each bundle's own index field, not its list position; returns null when no bundle
   * has that index.
   */
  public BundleBuilder findBundle(int bundleIndex) {
    for (BundleBuilder builder : getBundles()) {
      if (builder.getIndex() == bundleIndex) return builder;
    }
    return null;
  }

  /**
   * Keeps the bundle's current index and sends the new title and products; a reply of "" or one
   * containing "successful" shows nothing.
   */
  public void updateBundle(BundleBuilder bundle, String title, List<ItemStack> products, TraderGui traderGui) {
    GameClient.getServices().getNetwork().getConnection().send(new BundleEditPacket(bundle.getUuid().toString(), bundle.getIndex(), title, products).withCallback(c -> {
      if (!c.getString("message").isEmpty()) {
        if (!c.getString("message").contains("successful")) {
          traderGui.onEnd(new MessageDialog(traderGui, Translations.translate("popup.errorHeader"), Translations.translate(c.getString("message")), Translations.translate("popup.ok"), 0, 0, ColorPalette.DARK_RED_FAINT_2));
        }
      }
    }));
  }

  /**
   * The new bundle's index is the current list size, so with three bundles it asks for index 3;
   * nothing is added to the local list here.
   */
  public void createBundle(String title, List<ItemStack> products, TraderGui traderGui) {
    GameClient.getServices().getNetwork().getConnection().send(new BundleCreatePacket(getBundles().size(), title, products).withCallback(consumer -> {
      if (!consumer.getString("message").isEmpty()) {
        if (!consumer.getString("message").contains("successful")) {
          traderGui.onEnd(new MessageDialog(traderGui, Translations.translate("popup.errorHeader"), Translations.translate(consumer.getString("message")), Translations.translate("popup.ok"), 0, 0, ColorPalette.DARK_RED_FAINT_2));
        }
      }
    }));
  }

  /**
   * On success the list is fetched again through openScreen rather than updated locally.
   */
  public void updateBundleItems(BundleBuilder bundle, int slot, List<Integer> bundleBought, FastBuyScreen menu, ActionHandler listener) {
    GameClient.getServices().getNetwork().getConnection().send(new BundleBuyPacket(bundle.getUuid().toString(), slot, bundleBought).withCallback(consumer -> {
      if (!consumer.getString("message").isEmpty() && !consumer.getString("message").contains("successful")) {
        menu.onEnd(new MessageDialog(listener, Translations.translate("popup.errorHeader"), Translations.translate(consumer.getString("message")), Translations.translate("popup.ok"), 0, 0, ColorPalette.DARK_RED_FAINT_2));
      } else {
        openScreen(GameClient.getInstance());
      }
    }));
  }

  public void deleteBundle(BundleBuilder bundle, FastBuyScreen menu, ActionHandler listener) {
    GameClient.getServices().getNetwork().getConnection().send(new BundleDeletePacket(bundle.getUuid().toString()).withCallback(consumer -> {
      if (!consumer.getString("message").isEmpty() && !consumer.getString("message").contains("successful")) {
        menu.onEnd(new MessageDialog(listener, Translations.translate("popup.errorHeader"), Translations.translate(consumer.getString("message")), Translations.translate("popup.ok"), 0, 0, ColorPalette.DARK_RED_FAINT_2));
      } else {
        openScreen(GameClient.getInstance());
      }
    }));
  }

  /**
   * Moving reuses the edit packet, so the title and every entry's product are sent again with only
   * the index changed.
   */
  public void moveBundleUp(BundleBuilder bundle, FastBuyScreen menu, ActionHandler listener) {
    List<ItemStack> products = bundle.getItems().stream().map(BundleEntry::getProduct).collect(Collectors.toList());
    // Clamped at 0: a bundle already at index 0 is resent with index 0.
    int index = Math.max(bundle.getIndex()-1, 0);
    GameClient.getServices().getNetwork().getConnection().send(new BundleEditPacket(bundle.getUuid().toString(), index, bundle.getTitle(), products).withCallback(consumer -> {
      if (!consumer.getString("message").isEmpty() && !consumer.getString("message").contains("successful")) {
        menu.onEnd(new MessageDialog(listener, Translations.translate("popup.errorHeader"), Translations.translate(consumer.getString("message")), Translations.translate("popup.ok"), 0, 0, ColorPalette.DARK_RED_FAINT_2));
      } else {
        openScreen(GameClient.getInstance());
      }
    }));

  }


  public void moveBundleDown(BundleBuilder bundle, FastBuyScreen menu, ActionHandler listener) {
    List<ItemStack> products = bundle.getItems().stream().map(BundleEntry::getProduct).collect(Collectors.toList());
    // Clamped at maxBundles - 1; with the default of 10 the highest index sent is 9.
    int index = Math.min(bundle.getIndex() + 1, this.limits.maxBundles - 1);
    GameClient.getServices().getNetwork().getConnection().send(new BundleEditPacket(bundle.getUuid().toString(), index, bundle.getTitle(), products).withCallback(consumer -> {
      if (!consumer.getString("message").isEmpty() && !consumer.getString("message").contains("successful")) {
        menu.onEnd(new MessageDialog(listener, Translations.translate("popup.errorHeader"), Translations.translate(consumer.getString("message")), Translations.translate("popup.ok"), 0, 0, ColorPalette.DARK_RED_FAINT_2));
      } else {
        openScreen(GameClient.getInstance());
      }
    }));
  }


  /**
   * Builds a local bundle owned by the player's unique id with an empty item list; nothing is sent
   * to the server.
   */
  public BundleBuilder newBundle(int bundleIndex) {
    return BundleBuilder.create()
        .setTitle(FastBuyText.NEW_BUNDLE_TITLE.getText())
        .setUuid(GameClient.getInstance().player.getUniqueID())
        .setIndex(bundleIndex)
        .setItems(new ArrayList<>());
  }

  /**
   * Walks the list in order and returns the index after the first bundle whose successor's index
   * is not one higher, else the list size. Example: indexes 0, 1, 3 give 2; an empty list gives 0.
   */
  public int findFreeId() {
    for (BundleBuilder bundle : this.bundles) {
      int idx = this.bundles.indexOf(bundle) + 1;
      if (idx >= this.bundles.size()) return this.bundles.size();
      if (bundle.getIndex()+1 != this.bundles.get(idx).getIndex()) {
        return bundle.getIndex() + 1;
      }
    }
    return this.bundles.size();
  }


  /**
   * Returns the live list, not a copy.
   */
  public List<BundleBuilder> getBundles() {
    synchronized (this.bundles) {
      return this.bundles;
    }
  }

  public BundleBuilder getSelected() {
    return this.selected;
  }

  public void setSelected(BundleBuilder bundle) {
    this.selected = bundle;
  }

  public GameSession getCallback() {
    return this.callback;
  }

  public void setCallback(GameSession session) {
    this.callback = session;
  }

  /** Second name of {@link #getCallback}: the trade session the bundles are bought through. */
  public GameSession getTrader() {
    return this.getCallback();
  }

}
