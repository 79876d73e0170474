// Stand-in for the AUTOSAR 3.x model's EMF package and factory.
package autosar3x.ecucdescription;

import java.math.BigInteger;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class EcucdescriptionPackage {
	public static final String eNS_URI = "http://autosar.org/3.x/ecucdescription";
	/**
	 * The package is assembled when the class loads, from only the classes and features declared
	 * below, unlike the AUTOSAR 3.x model, whose EMF-generated package defines the whole metamodel
	 * in generated classes.
	 */
	public static final EPackage eINSTANCE = EcoreFactory.eINSTANCE.createEPackage();

	static {
		eINSTANCE.setNsURI(eNS_URI);
		eINSTANCE.setNsPrefix("ecuc");
		eINSTANCE.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				DynamicEObjectImpl element = switch (eClass.getName()) {
					case "Container" -> new ContainerImpl();
					case "BooleanValue" -> new BooleanValueImpl();
					case "EnumerationValue" -> new EnumerationValueImpl();
					case "FloatValue" -> new FloatValueImpl();
					case "IntegerValue" -> new IntegerValueImpl();
					case "StringValue" -> new StringValueImpl();
					case "ReferenceValue" -> new ReferenceValueImpl();
					case "InstanceReferenceValue" -> new InstanceReferenceValueImpl();
					case "InstanceReference" -> new InstanceReferenceImpl();
					default -> new DynamicEObjectImpl();
				};
				element.eSetClass(eClass);
				return element;
			}
		});
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass arPackage = type("ARPackage"), moduleConfiguration = type("ModuleConfiguration"), container = type("Container");
		EClass parameterValue = type("ParameterValue"), configReferenceValue = type("ConfigReferenceValue"), instanceReference = type("InstanceReference");
		for (EClass named : List.of(arPackage, moduleConfiguration, container))
			attribute(named, "shortName", ecore.getEString());
		reference(arPackage, "elements", moduleConfiguration, true, true);
		reference(moduleConfiguration, "containers", container, true, true);
		reference(container, "parameterValues", parameterValue, true, true);
		reference(container, "referenceValues", configReferenceValue, true, true);
		attribute(type("BooleanValue", parameterValue), "value", ecore.getEBooleanObject());
		attribute(type("EnumerationValue", parameterValue), "value", ecore.getEString());
		attribute(type("FloatValue", parameterValue), "value", ecore.getEDoubleObject());
		attribute(type("IntegerValue", parameterValue), "value", ecore.getEBigInteger());
		attribute(type("StringValue", parameterValue), "value", ecore.getEString());
		reference(type("ReferenceValue", configReferenceValue), "value", ecore.getEObject(), false, false);
		reference(type("InstanceReferenceValue", configReferenceValue), "value", instanceReference, true, false);
		reference(instanceReference, "value", ecore.getEObject(), false, false);
	}

	private static EClass type(String name, EClass... superTypes) {
		EClass type = EcoreFactory.eINSTANCE.createEClass();
		type.setName(name);
		type.getESuperTypes().addAll(List.of(superTypes));
		eINSTANCE.getEClassifiers().add(type);
		return type;
	}

	private static void attribute(EClass owner, String name, EClassifier type) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
	}

	private static void reference(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(containment);
		reference.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(reference);
	}

	static class Value<T> extends DynamicEObjectImpl {
		@SuppressWarnings("unchecked")
		<V> V get(String feature) {
			return (V) eGet(eClass().getEStructuralFeature(feature));
		}

		public T getValue() {
			return get("value");
		}
	}

	static class ContainerImpl extends Value<Void> implements Container {
		public EList<ParameterValue> getParameterValues() {
			return get("parameterValues");
		}

		public EList<ConfigReferenceValue> getReferenceValues() {
			return get("referenceValues");
		}
	}

	static class BooleanValueImpl extends Value<Boolean> implements BooleanValue {
	}

	static class EnumerationValueImpl extends Value<String> implements EnumerationValue {
	}

	static class FloatValueImpl extends Value<Double> implements FloatValue {
	}

	static class IntegerValueImpl extends Value<BigInteger> implements IntegerValue {
	}

	static class StringValueImpl extends Value<String> implements StringValue {
	}

	static class ReferenceValueImpl extends Value<EObject> implements ReferenceValue {
	}

	static class InstanceReferenceValueImpl extends Value<InstanceReferenceValue.InstanceReference> implements InstanceReferenceValue {
	}

	static class InstanceReferenceImpl extends Value<EObject> implements InstanceReferenceValue.InstanceReference {
	}
}
