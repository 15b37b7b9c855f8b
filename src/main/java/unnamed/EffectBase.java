package unnamed;

import android.content.Context;

/**
 * Base of the sketch filters. The context is also handed to BlendLayers, whose layers are drawn
 * from the app's texture drawables.
 */
public class EffectBase {

    protected Context context;

    public EffectBase(Context context) {
        this.context = context;
        BlendLayers.context = context.getApplicationContext();
    }
}
