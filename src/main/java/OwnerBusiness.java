/*
 * Extends Owner with a company number that is set at construction or changed later, and marks the
 * class for Java serialization.
 */
import java.io.Serializable;

public class OwnerBusiness extends Owner implements Serializable
{
    private String companyNumber;

    public OwnerBusiness(String name, String address, String companyNumber)
    {
        super(name, address);
        // The value is stored as passed, with no format or null check.
        this.companyNumber = companyNumber;
    }
    public void setCompanyNumber(String companyNumber)
    {
        this.companyNumber = companyNumber;
    }
    public String getCompanyNumber()
    {
        return this.companyNumber;
    }
}
