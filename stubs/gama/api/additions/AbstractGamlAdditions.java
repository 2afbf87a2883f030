// Stand-in for the host platform's API: the registry that a plug-in's additions fill, and the host's calls on it.
package gama.api.additions;

import gama.api.gaml.expressions.IExpression;
import gama.api.gaml.types.GamaType;
import gama.api.kernel.agent.IAgent;
import gama.api.runtime.GamaRuntimeException;
import gama.api.runtime.IScope;
import gama.api.types.list.IList;
import gama.api.types.map.IMap;
import gama.api.types.matrix.GamaMatrix;
import gama.api.types.matrix.IMatrix;
import gama.api.types.misc.IContainer;
import java.lang.reflect.Method;
import java.util.*;

public abstract class AbstractGamlAdditions {

	protected static final Class<?> SC = IScope.class, IC = IContainer.class, LI = IList.class, IM = IMatrix.class,
			GM = IMap.class, IA = IAgent.class, IE = IExpression.class, O = Object.class, S = String.class,
			I = int.class, D = double.class, i = int.class, d = double.class, b = boolean.class;
	protected static final int[] AI = {};
	protected static final boolean T = true, F = false;
	/** The types manager: the registered types by GAML name. */
	public static final Map<String, GamaType<?>> TM = new HashMap<>();
	public static final Map<String, List<Operator>> OPERATORS = new HashMap<>();
	public static final Map<Class<?>, Map<String, IGamaGetter>> FIELDS = new HashMap<>();

	/** The Java parameter types after the scope, and the getter. */
	public record Operator(Class<?>[] parameters, IGamaGetter getter) {

		/** 0 when the arguments do not fit; higher as more have the exact type. */
		int score (Object[] args) {
			if (args.length != parameters.length) return 0;
			int score = 1;
			for (int k = 0; k < args.length; k++) {
				Class<?> p = parameters[k];
				Object a = args[k];
				if (p == int.class ? a instanceof Integer : p == double.class ? a instanceof Double
						: p == boolean.class ? a instanceof Boolean : p.isInstance(a)) {
					score += 2;
				} else if ((p == int.class || p == double.class) && a instanceof Number || p == IMatrix.class && a instanceof List) {
					score += 1;
				} else return 0;
			}
			return score;
		}
	}

	public abstract void initialize () throws SecurityException, NoSuchMethodException;

	protected static int[] I (int... types) { return types; }

	protected static String[] S (String... names) { return names; }

	protected void _type (String name, GamaType<?> type, Class<?> support) { TM.put(name, type); }

	protected void _field (Class<?> owner, String name, IGamaGetter getter, int type,
			Class<?> returned, int returnedType, int contentType, int keyType) {
		FIELDS.computeIfAbsent(owner, k -> new LinkedHashMap<>()).put(name, getter);
	}

	/**
	 * Only the parameter types after the scope and the getter are kept here; the return, content
	 * and key types and the constant and iterator flags are dropped, while GAMA keeps them to
	 * type-check GAML.
	 */
	protected void _operator (String[] names, Method method, Object unused, int[] contentTypes,
			Class<?> returned, boolean constant, int type, int contentType, int keyType,
			int expectedContentType, IGamaGetter getter, boolean iterator) {
		Class<?>[] p = method.getParameterTypes();
		Operator op = new Operator(p.length > 0 && p[0] == IScope.class ? Arrays.copyOfRange(p, 1, p.length) : p, getter);
		for (String name : names) { OPERATORS.computeIfAbsent(name, k -> new ArrayList<>()).add(op); }
	}

	/** Calls the operator whose parameters fit the arguments best; a list of rows fits a matrix. */
	public static Object operator (IScope scope, String name, Object... args) {
		Operator best = null;
		int bestScore = 0;
		for (Operator op : OPERATORS.getOrDefault(name, List.of())) {
			int score = op.score(args);
			if (score > bestScore) { best = op; bestScore = score; }
		}
		if (best == null) throw new GamaRuntimeException("No operator " + name + " takes " + Arrays.toString(args));
		Object[] values = args.clone();
		for (int k = 0; k < values.length; k++) {
			if (best.parameters[k] == IMatrix.class && values[k] instanceof List<?> rows) { values[k] = new GamaMatrix<>(rows); }
		}
		return best.getter.get(scope, values);
	}

	public static Object field (IScope scope, Object owner, String name) {
		return FIELDS.get(owner.getClass()).get(name).get(scope, owner);
	}
}
