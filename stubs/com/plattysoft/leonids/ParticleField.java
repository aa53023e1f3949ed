// Stand-in for Leonids (com.plattysoft.leonids:LeonidsLib): the view, laid over the parent view, that the
// particles are drawn in.
package com.plattysoft.leonids;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

class ParticleField extends View {
    private List<Particle> mParticles = new ArrayList<>();

    ParticleField(Context context) {
        super(context);
    }

    void setParticles(List<Particle> particles) {
        mParticles = particles;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mParticles.size(); i++) {
            mParticles.get(i).draw(canvas);
        }
    }
}
