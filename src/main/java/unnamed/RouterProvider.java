/*
 * On each get(), this takes the router in holder.cicerone, casts it to RewardsRouter and passes it
 * to Utils.I before returning it.
 */
package unnamed;

public final class RouterProvider implements dd6 {
   public final BottomRouterHolder holder;

   public RouterProvider(BottomRouterHolder holder) {
      this.holder = holder;
   }

   @Override
   public Object get() {
      vt7 router = this.holder.cicerone.a;
      RewardsRouter rewardsRouter = (RewardsRouter) router;
      Utils.I(rewardsRouter, "Cannot return null from a non-@Nullable @Provides method");
      return rewardsRouter;
   }
}
