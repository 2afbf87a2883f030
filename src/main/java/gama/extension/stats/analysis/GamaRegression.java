/*
 * Regresses column 0 of a matrix on its other columns by ordinary least squares with an intercept,
 * and keeps the estimates that the getters expose. Each cell is converted by Cast.asFloat.
 * parameters holds the intercept first, then one coefficient per feature column.
 */
package gama.extension.stats.analysis;

import gama.api.gaml.types.Cast;
import gama.api.runtime.IScope;
import gama.api.types.list.IList;
import gama.api.types.matrix.IMatrix;
import gama.extension.stats.Stats;
import java.util.stream.IntStream;
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;

/** A least-squares regression with intercept of a matrix's column 0 on the others, a row an observation. */
public class GamaRegression {

	private final double[] parameters, stdErrors, residuals;
	private final double rSquare;

	public GamaRegression (IScope scope, IMatrix<?> data) {
		int n = data.getRows(), k = data.getCols() - 1;
		double[] y = new double[n];
		double[][] x = new double[n][k];
		for (int r = 0; r < n; r++) {
			y[r] = Cast.asFloat(scope, data.get(r, 0));
			for (int c = 0; c < k; c++) { x[r][c] = Cast.asFloat(scope, data.get(r, c + 1)); }
		}
		OLSMultipleLinearRegression ols = new OLSMultipleLinearRegression();
		ols.newSampleData(y, x);
		parameters = ols.estimateRegressionParameters();
		stdErrors = ols.estimateRegressionParametersStandardErrors();
		residuals = ols.estimateResiduals();
		rSquare = ols.calculateRSquared();
	}

	public double predict (IScope scope, IList<?> x) {
		double y = parameters[0];
		// x.get(c - 1) pairs parameter c with matrix column c; for parameters 1, 2, 3 and x = (1,
		// 1), the result is 1 + 2 + 3 = 6.
		for (int c = 1; c < parameters.length; c++) { y += parameters[c] * Cast.asFloat(scope, x.get(c - 1)); }
		return y;
	}

	public IList<Double> getParameters () { return Stats.list(parameters); }

	public IList<Double> getStdErrors () { return Stats.list(stdErrors); }

	public IList<Double> getPValues () {
		// The residual degrees of freedom are the rows minus the fitted parameters, intercept
		// included; each t is a parameter divided by its standard error.
		int df = residuals.length - parameters.length;
		return Stats.list(IntStream.range(0, parameters.length)
				.mapToDouble(c -> Stats.opPvalueForTstat(null, parameters[c] / stdErrors[c], df)).toArray());
	}

	public int getNbFeatures () { return parameters.length - 1; }

	public double getRSquare () { return rSquare; }

	public IList<Double> getResiduals () { return Stats.list(residuals); }
}
