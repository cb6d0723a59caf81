/*
 * Extends Owner with a security number that is set at construction or changed later, and marks the
 * class for Java serialization.
 */
import java.io.Serializable;

public class OwnerPeople extends Owner implements Serializable
{
    private String securityNumber;
    public OwnerPeople(String name, String address, String securityNumber)
    {
        super(name, address);
        // The value is kept as given, and no format or null check is made.
        this.securityNumber = securityNumber;
    }
    public void setSecurityNumber(String securityNumber)
    {
        this.securityNumber = securityNumber;
    }
    public String getSecurityNumber()
    {
        return this.securityNumber;
    }
}
