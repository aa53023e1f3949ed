/*
 * Returns a copy of a registrar's component list in which each component with a non-null name gets
 * its factory wrapped in a TraceSection push and pop around creation. Unnamed components pass
 * through unchanged, and the order is kept.
 */
package app.component.tracing;

import app.components.ComponentSpec;
import app.components.RegistrarProcessor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements RegistrarProcessor {
    @Override
    public List processComponents(ComponentRegistrar componentRegistrar) {
        List processedComponents = new ArrayList<>();

        for (ComponentSpec component : (List<ComponentSpec>) componentRegistrar.getComponents()) {
            String interfaceName = component.getName();
            if (interfaceName != null) {
                // Wrap the factory so each creation is traced under the component's name.
                final ComponentSpec sourceComponent = component;
                // sourceComponent holds the original because component is reassigned here. The
                // finally block pops even when the factory throws, so pushes and pops stay paired.
                component = sourceComponent.withFactory(container -> {
                    try {
                        TraceSection.push(interfaceName);
                        return sourceComponent.getFactory().create(container);
                    } finally {
                        TraceSection.pop();
                    }
                });
            }
            processedComponents.add(component);
        }

        return processedComponents;
    }
}
