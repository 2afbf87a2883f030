/*
 * Registers anova as a GAML type. Casting keeps a GamaAnova as it is and hands any other value,
 * cast to IList, to Stats.anova, so a non-list throws ClassCastException.
 */
package gama.extension.stats.analysis;

import gama.api.gaml.types.GamaType;
import gama.api.runtime.IScope;
import gama.api.types.list.IList;
import gama.extension.stats.Stats;
import java.util.Map;

/** The GAML type anova: a list of groups cast to it is analysed one way. */
public class GamaAnovaType extends GamaType<GamaAnova> {

	public GamaAnovaType (Map<String, GamaType<?>> typesManager) { super(typesManager); }

	@Override
	public GamaAnova cast (IScope scope, Object value) {
		return value instanceof GamaAnova anova ? anova : Stats.anova(scope, (IList<?>) value);
	}
}
