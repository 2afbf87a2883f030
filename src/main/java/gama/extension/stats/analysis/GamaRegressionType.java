/*
 * Registers regression as a GAML type. Casting keeps a GamaRegression as it is and fits a new one
 * from any other value cast to IMatrix, so a non-matrix throws ClassCastException.
 */
package gama.extension.stats.analysis;

import gama.api.gaml.types.GamaType;
import gama.api.runtime.IScope;
import gama.api.types.matrix.IMatrix;
import java.util.Map;

/** The GAML type regression: a matrix cast to it is fitted by least squares. */
public class GamaRegressionType extends GamaType<GamaRegression> {

	public GamaRegressionType (Map<String, GamaType<?>> typesManager) { super(typesManager); }

	@Override
	public GamaRegression cast (IScope scope, Object value) {
		return value instanceof GamaRegression regression ? regression : new GamaRegression(scope, (IMatrix<?>) value);
	}
}
