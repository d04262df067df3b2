/*
 * Groups the criteria parsed from each child section of a configuration section and combines their
 * results with AND or OR. The constructor reads the optional operator key, then passes every child
 * section back to CriteriaParser, which can build further nested containers. isMet then checks the
 * children in the hash set's iteration order and stops at the first result that decides the
 * outcome.
 */
package net.evririo.board.criteria.container;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.evririo.board.criteria.AbstractCriteria;
import net.evririo.board.criteria.Criteria;
import net.evririo.board.criteria.CriteriaContainer;
import net.evririo.board.criteria.CriteriaParser;
import net.evririo.board.user.KiteUser;

import org.bukkit.configuration.ConfigurationSection;

public class ContainerCriteria extends AbstractCriteria implements CriteriaContainer {

    private final CriteriaParser loader;

    private final Set<Criteria> criteria = new HashSet<>();
    /**
     * Stays OR when the operator key is absent or names neither AND nor OR.
     */
    private Operator operator = Operator.OR;

    public ContainerCriteria(ConfigurationSection section, CriteriaParser loader) {
        super("Container", section);
        this.loader = loader;
        if (section.isSet("operator")) {
            Operator parsed = Operator.fromString(Objects.requireNonNull(section.getString("operator")));
            if (parsed != null) this.operator = parsed;
        }
        // Runs after the operator is read. A plain value such as operator has no subsection, so it
        // is not taken as a child.
        this.loadCriteria();
    }

    private void loadCriteria() {
        Criteria criteria;
        ConfigurationSection section;

        // Load all children from the criteria configuration section
        for (String key : this.getConfiguration().getKeys(false)) {
            // Keys whose values are not sections are skipped, as are sections for which the parser
            // returns null, such as an unregistered type.
            if ((section = this.getConfiguration().getConfigurationSection(key)) != null)
                // Transform into a criteria instance
                if ((criteria = this.loader.parse(section)) != null) this.criteria.add(criteria);
        }
    }

    public Set<Criteria> getChildren() {
        return this.criteria;
    }

    public Operator getOperator() {
        return this.operator;
    }

    /**
     * @see Criteria
     */
    @Override
    public boolean isMet(KiteUser user) {
        // With no children, OR yields false and AND yields true.
        if (this.operator == Operator.OR) {
            // Only one of the criteria needs to be met
            // for this criteria to return true
            for (Criteria child : this.criteria) {
                if (child.isMet(user)) {
                    return true;
                }
            }
            return false;
        }

        // All of the criteria must be met
        // in order for this to return true
        for (Criteria child : this.criteria) {
            if (!child.isMet(user)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return "Container (evaluation: " + this.operator.name() + ")";
    }

    @Override
    public Collection getCriteria() {
        return this.getChildren();
    }
}
