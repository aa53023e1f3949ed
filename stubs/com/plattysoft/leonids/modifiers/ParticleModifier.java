// Stand-in for Leonids (com.plattysoft.leonids:LeonidsLib), not served by any reachable registry: a change applied
// to a particle over its life.
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public interface ParticleModifier {
    void apply(Particle particle, long milliseconds);
}
