/*
 * Checks descriptive statistics, how min, max and product keep ints, distribution functions that
 * take the value first, and special functions.
 */
package gama.extension.stats;

import static org.junit.Assert.*;

import gama.api.runtime.GamaRuntimeException;
import gama.api.types.list.IList;
import org.junit.Test;

public class StatsTest extends OperatorTest {

	@Test
	public void descriptiveStatistics () {
		IList<Object> l = list(1, 2, 3, 4);
		near(2.5, "median", l);
		// Population variance: the squared deviations sum to 5, which is divided by 4.
		near(1.25, "variance", l);
		near(Math.sqrt(1.25), "standard_deviation", l);
		near(1.6, "harmonic_mean", list(1, 4));
		near(1, "mean_deviation", l);
		near(1.01823, "skew", list(1, 2, 3, 10));
		// The fourth central moment 2.5625 over 1.25 squared, 1.5625, gives 1.64, minus 3; the
		// next line passes those two numbers directly.
		near(-1.36, "kurtosis", l);
		near(-1.36, "kurtosis", 2.5625, Math.sqrt(1.25));
		// From count, sum and sum of squares: 30 / 4 - (10 / 4) squared = 1.25.
		near(1.25, "variance", 4, 10.0, 30.0);
		near(Math.sqrt(7.5), "rms", 4, 30.0);
		near(1.25, "moment", l, 2, 2.5);
		near(2.5, "quantile", l, 0.5);
		near(0.5, "percentile", l, 2.0);
		near(0.1, "durbin_watson", l);
		near(1 / 3.0, "auto_correlation", l, 1);
		near(0.99438, "correlation", l, list(2, 4, 6, 9));
		// Sample covariance: the products 4.5 + 0.5 + 0.5 + 4.5 = 10, divided by n - 1 = 3, unlike
		// the population variance above.
		near(10 / 3.0, "covariance", l, list(2, 4, 6, 8));
		// The rank differences are 0, 1, 1, 0, so 1 - 6 × 2 / (4 × 15) = 0.8.
		near(0.8, "spearman_correlation", l, list(1, 3, 2, 4));
		near(0.75, "gini", list(0, 0, 0, 4));
		assertThrows(GamaRuntimeException.class, () -> call("median", list()));
		assertThrows(GamaRuntimeException.class, () -> call("correlation", l, list(1, 2)));
	}

	@Test
	public void minMaxAndProductKeepIntsOnlyWhenAllAreInts () {
		// A single double among the arguments makes the result a double.
		assertEquals(3.0, call("max", 3, 2.5));
		assertEquals(1, call("min", 1, 2));
		assertEquals(1.0, call("min", 1.0, 2));
		assertEquals(5, call("max", list(1, 5, 3)));
		assertEquals(2.5, call("max", list(1, 2.5)));
		assertEquals(6, call("product", list(2, 3)));
		assertEquals(1.0, call("mul", list(2, 0.5)));
	}

	@Test
	public void distributionsTakeTheValueFirst () {
		near(0.975, "pnorm", 1.96, 0.0, 1.0);
		near(0.39894, "dnorm", 0.0, 0.0, 1.0);
		near(11.96, "normal_inverse", 0.975, 10.0, 1.0);
		near(0.5, "student_area", 0.0, 10);
		near(2.22814, "student_t_inverse", 0.05, 10);
		near(0.95, "pchisq", 3.84146, 1.0);
		near(0.75, "pbinom", 1, 2, 0.5);
		near(0.26424, "pgamma", 1.0, 2.0, 1.0);
		near(0.73576, "gamma_distribution_complemented", 1.0, 2.0, 1.0);
		near(0.05, "pValue_for_tStat", -2.22814, 10);
		near(0.05008, "pValue_for_fStat", 4.1, 2, 10);
	}

	@Test
	public void specialFunctions () {
		near(24, "gamma", 5.0);
		near(1 / 12.0, "beta", 2.0, 3.0);
		near(10, "binomial_coeff", 5, 2);
		near(0.3, "incomplete_beta", 1.0, 1.0, 0.3);
		near(1 - Math.exp(-1), "incomplete_gamma", 1.0, 1.0);
	}
}
