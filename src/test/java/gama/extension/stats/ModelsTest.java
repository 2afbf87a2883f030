/*
 * Checks the regression fields and prediction, one-way and two-way analysis of variance, the t
 * test and the power test.
 */
package gama.extension.stats;

import static org.junit.Assert.*;

import gama.api.additions.AbstractGamlAdditions;
import gama.api.runtime.GamaRuntimeException;
import gama.api.types.list.IList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ModelsTest extends OperatorTest {

	@Test
	public void regressionOfAnExactFit () {
		// y = 1 + 2 x1 + 3 x2
		IList<Object> rows = list(list(1, 0, 0), list(3, 1, 0), list(4, 0, 1), list(6, 1, 1), list(11, 2, 2));
		// The list of rows becomes a matrix when passed to a matrix parameter, with column 0 as y.
		Object r = call("build", rows);
		List<?> parameters = (List<?>) field(r, "parameters");
		for (int c = 0; c < 3; c++) { assertEquals(c + 1.0, (Double) parameters.get(c), 1e-9); }
		assertEquals(2, field(r, "nb_features"));
		assertEquals(1, (Double) field(r, "RSquare"), 1e-9);
		assertEquals(0, (Double) ((List<?>) field(r, "residuals")).get(4), 1e-9);
		// One p-value per parameter, the intercept included.
		assertEquals(3, ((List<?>) field(r, "p_values")).size());
		near(6, "predict", r, list(1, 1));
		near(1, "rSquare", call("glm", rows));
		// Casting an existing regression returns it unchanged, so the parameters match.
		assertEquals(parameters, field(AbstractGamlAdditions.TM.get("regression").cast(SCOPE, call("build", rows)), "parameters"));
	}

	@Test
	public void oneWayAnova () {
		IList<Object> groups = list(list(1, 2, 3), list(4, 5, 6), list(7, 8, 10));
		Object a = AbstractGamlAdditions.TM.get("anova").cast(SCOPE, groups);
		// between: 60.222 on 2 df, within: 8.667 on 6 df
		assertEquals(20.8462, (Double) field(a, "f_stat"), 1e-4);
		assertEquals(2, field(a, "df_num"));
		// 9 values - 1 - 2 indicator columns.
		assertEquals(6, field(a, "df_den"));
		assertEquals(number("pValue_for_fStat", 20.8462, 2, 6), (Double) field(a, "p_value"), 1e-5);
		assertEquals(field(call("anova", groups), "p_values"), field(a, "p_values"));
		// A single group has fewer than two levels and is rejected.
		assertThrows(GamaRuntimeException.class, () -> call("anova", list(list(1, 2, 3))));
	}

	@Test
	public void twoWayAnovaHasSequentialEffects () {
		// cells (a,x) 1,2 (a,y) 3,4 (b,x) 5,6 (b,y) 8,9: SS 40.5 and 12.5, residual 2.5 on 5 df
		Object a = call("multi_anova", list(1, 2, 3, 4, 5, 6, 8, 9), list("a", "a", "a", "a", "b", "b", "b", "b"),
				list("x", "x", "y", "y", "x", "x", "y", "y"));
		// Each factor has one degree of freedom, and the error mean square is 2.5 / 5 = 0.5: 40.5
		// / 0.5 and 12.5 / 0.5.
		assertEquals(Map.of("factor1", 81.0, "factor2", 25.0), field(a, "f_stats"));
		// (40.5 + 12.5) / 2 / 0.5.
		assertEquals(53, (Double) field(a, "f_stat"), 1e-9);
		assertEquals(5, field(a, "df_den"));
	}

	@Test
	public void tTestAndPowerTest () {
		// Welch's t = -5 on 8 df
		assertEquals(number("pValue_for_tStat", 5.0, 8), number("t_test", list(1, 2, 3, 4, 5), list(6, 7, 8, 9, 10)), 1e-9);
		// ((1.95996 + 0.84162) * sqrt(2) / 1)^2 = 15.7
		assertEquals(16, call("power_test", list(1, 2, 3, 4, 5), 1.0, 0.05, 0.8));
	}
}
