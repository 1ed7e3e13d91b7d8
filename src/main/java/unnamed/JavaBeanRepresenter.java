/*
 * Overrides SnakeYAML's bean representation to build a mapping node from a bean's properties. The
 * tag is the one registered for the bean's class, or else a tag made from the class itself. The
 * node is put in representedObjects before the properties are walked. The flow style is the
 * configured default if one is set; otherwise it is flow only when every key and value is an
 * unstyled scalar.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.introspector.Property;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public class JavaBeanRepresenter extends Representer {

    public MappingNode representJavaBean(Set<Property> properties, Object javaBean) {
        List<NodeTuple> value = new ArrayList<>(properties.size());
        Tag tag = this.classTags.get(javaBean.getClass());
        Tag customTag = tag != null ? tag : new Tag(javaBean.getClass());
        MappingNode result = new MappingNode(customTag, value, DumperOptions.FlowStyle.AUTO);
        // Registering the node first lets a property that refers back to this same bean reuse this
        // node instead of being represented again.
        this.representedObjects.put(javaBean, result);
        boolean bestStyle = true;
        Iterator<Property> iterator = properties.iterator();

        while(true) {
            while(iterator.hasNext()) {
                Property tuple = iterator.next();
                Object propertyValue = tuple.get(javaBean);
                // A null property value gets no custom tag; otherwise the tag registered for the
                // value's runtime class, if any, is passed on.
                Tag customPropertyTag = propertyValue == null ? null : this.classTags.get(propertyValue.getClass());
                NodeTuple tuple1 = this.representJavaBeanProperty(javaBean, tuple, propertyValue, customPropertyTag);
                // A null tuple from representJavaBeanProperty leaves that property out of the
                // mapping.
                if(tuple1 != null) {
                    // Any styled key, or any value that is not a plain unstyled scalar, rules out
                    // flow style. For example, a bean with only int fields keeps bestStyle true,
                    // while one that holds a list sets it false.
                    if(((ScalarNode)tuple1.getKeyNode()).getStyle() != null) {
                        bestStyle = false;
                    }

                    Node nodeValue = tuple1.getValueNode();
                    if(!(nodeValue instanceof ScalarNode) || ((ScalarNode)nodeValue).getStyle() != null) {
                        bestStyle = false;
                    }

                    value.add(tuple1);
                }
            }

            if(this.defaultFlowStyle != null) {
                result.setFlowStyle(this.defaultFlowStyle);
            } else {
                result.setFlowStyle(bestStyle);
            }

            return result;
        }
    }

}
