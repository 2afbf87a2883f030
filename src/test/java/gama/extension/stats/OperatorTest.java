/*
 * Gives the tests a shared scope and helpers that reach operators and fields by GAML name through
 * the static registry, which GamlAdditions fills once.
 */
package gama.extension.stats;

import gama.api.additions.AbstractGamlAdditions;
import gama.api.runtime.IScope;
import gama.api.types.list.GamaList;
import gama.api.types.list.IList;
import gaml.additions.stats.GamlAdditions;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.BeforeClass;

/** Calls operators and fields by GAML name, as the host does after initialize(). */
public abstract class OperatorTest {

	protected static final IScope SCOPE = IScope.create();

	@BeforeClass
	public static void initialize () throws Exception {
		// The registry is static and shared by every test class in the JVM, so a second
		// registration would add each operator twice.
		if (AbstractGamlAdditions.OPERATORS.isEmpty()) { new GamlAdditions().initialize(); }
	}

	protected static Object call (String name, Object... args) { return AbstractGamlAdditions.operator(SCOPE, name, args); }

	protected static double number (String name, Object... args) { return ((Number) call(name, args)).doubleValue(); }

	/**
	 * Compares within 1e-4 and uses the operator name as the failure message.
	 */
	protected static void near (double expected, String name, Object... args) { assertEquals(name, expected, number(name, args), 1e-4); }

	protected static Object field (Object owner, String name) { return AbstractGamlAdditions.field(SCOPE, owner, name); }

	protected static IList<Object> list (Object... values) { return new GamaList<>(Arrays.asList(values)); }
}
